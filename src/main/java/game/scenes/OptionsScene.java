/*
 * Options screen that fills the screen with a fixed background colour and attaches the options GUI
 * layer on add. Releasing Escape pushes a fade overlay, which swaps this scene for a new main
 * menu.
 */
package game.scenes;

import engine.Engine;
import engine.classes.Colour;
import engine.geometry.Rectangle;
import engine.hierarchy.DefaultScene;
import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

import game.layers.OptionsGuiLayer;

public final class OptionsScene extends DefaultScene
{
	private static final Colour BACK = new Colour(0, 128, 64);
	private static final Rectangle SCREEN = new Rectangle(0, 0, Engine.WIDTH, Engine.HEIGHT);

	@Override
	public String getName()
	{
		return "Options Scene";
	}

	@Override
	public void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock)
	{
		// This fires on release rather than press, so the fade starts only once the key is let go.
		if(keyboard.wasReleased(Keyboard.Key.VK_ESCAPE))
			getStage().pushScene(new FadeThroughBlackScene(new MainMenuScene()));
	}

	@Override
	public void onAdd()
	{
		addLayer(new OptionsGuiLayer());
	}

	@Override
	public void onDraw(RenderTarget target)
	{
		target.fillRectangle(SCREEN, BACK);
	}
}
