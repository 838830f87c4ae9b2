// Stand-in for the game and its loader: a count of one item, with its damage as its only component.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public int getMaxStackSize() {
        return item == null ? 1 : item.maxStackSize;
    }

    public boolean isDamageableItem() {
        return item != null && item.maxDamage > 0;
    }

    public int getMaxDamage() {
        return item == null ? 0 : item.maxDamage;
    }

    public int getDamageValue() {
        return damage;
    }

    /**
     * Stores any value as given, unlike the game, which clamps damage to between zero and the
     * maximum damage.
     */
    public void setDamageValue(int damage) {
        this.damage = damage;
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        return copy;
    }

    /**
     * Takes up to amount off this stack and gives it as a new stack.
     */
    public ItemStack split(int amount) {
        ItemStack taken = copyWithCount(Math.min(amount, count));
        shrink(taken.getCount());
        return taken;
    }

    /**
     * Compares only the item and the damage here; the game compares every data component the two
     * stacks carry.
     */
    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
        return first.item == second.item && first.damage == second.damage;
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : count + " " + BuiltInRegistries.ITEM.getKey(item) + (damage > 0 ? " (damage " + damage + ")" : "");
    }
}
