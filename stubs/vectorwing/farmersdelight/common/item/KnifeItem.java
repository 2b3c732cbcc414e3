// Stand-in for Farmer's Delight, written from this mod's calls: its knife, a plain tool that wears with use.
package vectorwing.farmersdelight.common.item;

import net.minecraft.world.item.Item;

public class KnifeItem extends Item {
    public KnifeItem(Item.Properties properties) {
        super(properties);
    }
}
