/*
 * Registers, on the client only, the screen that displays the recycler menu type, so that menu
 * opens as a RecyclerScreen on the client.
 */
package com.ixvebex.universalrecycler.neoforge;

import com.ixvebex.universalrecycler.UniversalRecycler;
import com.ixvebex.universalrecycler.neoforge.client.RecyclerScreen;
import com.ixvebex.universalrecycler.neoforge.registry.RecyclerContent;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Dist.CLIENT keeps this subscriber from loading on dedicated servers, which lack client screen
 * classes.
 */
@EventBusSubscriber(modid = UniversalRecycler.MOD_ID, value = Dist.CLIENT)
public final class UniversalRecyclerNeoForgeClient {
    private UniversalRecyclerNeoForgeClient() {
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(RecyclerContent.RECYCLER_MENU.get(), RecyclerScreen::new);
    }
}
