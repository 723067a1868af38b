/*
 * Named layer whose onAdd hook fills it with a play button actor followed by a stop button actor.
 */
package game.layers;

import engine.hierarchy.DefaultLayer;

import game.actors.PlayButtonActor;
import game.actors.StopButtonActor;

public final class OptionsGuiLayer extends DefaultLayer
{
	@Override
	public String getName()
	{
		return "Options GUI Layer";
	}

	@Override
	public void onAdd()
	{
		addActor(new PlayButtonActor());
		addActor(new StopButtonActor());
	}
}
