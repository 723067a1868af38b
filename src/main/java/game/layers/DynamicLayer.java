/*
 * Named layer whose onAdd hook fills it with a main character actor followed by a soldier actor.
 */
package game.layers;

import engine.hierarchy.DefaultLayer;

import game.actors.MainCharacterActor;
import game.actors.SoldierActor;

public final class DynamicLayer extends DefaultLayer
{
	@Override
	public String getName()
	{
		return "Dynamic Layer";
	}

	@Override
	public void onAdd()
	{
		addActor(new MainCharacterActor());
		addActor(new SoldierActor());
	}
}
