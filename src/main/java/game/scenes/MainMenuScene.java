/*
 * Main menu screen that fills the screen with a fixed background colour and, on add, attaches the
 * menu GUI layer with its level button and shortcuts actors.
 */
package game.scenes;

import engine.Engine;
import engine.classes.Colour;
import engine.geometry.Rectangle;
import engine.hierarchy.DefaultScene;
import engine.interfaces.RenderTarget;

import game.layers.MainMenuGuiLayer;

public final class MainMenuScene extends DefaultScene
{
	private static final Colour BACK = new Colour(0, 64, 128);
	private static final Rectangle SCREEN = new Rectangle(0, 0, Engine.WIDTH, Engine.HEIGHT);

	@Override
	public String getName()
	{
		return "Main Menu Scene";
	}

	@Override
	public void onAdd()
	{
		addLayer(new MainMenuGuiLayer());
	}

	@Override
	public void onDraw(RenderTarget target)
	{
		target.fillRectangle(SCREEN, BACK);
	}
}
