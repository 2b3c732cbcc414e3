package name.mite.be.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.level.Level;

/** An ordinary spider with no changes of its own. */
public class WoodSpiderEntity extends Spider {
	/**
	 * Only forwards to Spider; all behaviour is the superclass's.
	 */
	public WoodSpiderEntity(EntityType<? extends Spider> entityType, Level level) {
		super(entityType, level);
	}
}
