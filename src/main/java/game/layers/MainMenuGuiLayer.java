/*
 * Named layer whose onAdd hook fills it with a level button actor followed by a keyboard shortcuts
 * actor.
 */
package game.layers;

import engine.hierarchy.DefaultLayer;

import game.actors.KeyboardShortcutsActor;
import game.actors.LevelButtonActor;

public final class MainMenuGuiLayer extends DefaultLayer
{
	@Override
	public String getName()
	{
		return "Main Menu GUI Layer";
	}

	@Override
	public void onAdd()
	{
		addActor(new LevelButtonActor());
		addActor(new KeyboardShortcutsActor());
	}
}
