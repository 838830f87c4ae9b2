package com.ixvebex.universalrecycler.neoforge;

import com.ixvebex.universalrecycler.UniversalRecycler;
import com.ixvebex.universalrecycler.neoforge.config.RecyclerConfig;
import com.ixvebex.universalrecycler.neoforge.registry.RecyclerContent;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/**
 * The mod's entry point, which the loader constructs with the mod event bus before the
 * registration events fire.
 */
@Mod(UniversalRecycler.MOD_ID)
public final class UniversalRecyclerNeoForge {
    public UniversalRecyclerNeoForge(IEventBus modEventBus) {
        RecyclerContent.register(modEventBus);
        RecyclerConfig.load();
    }
}
