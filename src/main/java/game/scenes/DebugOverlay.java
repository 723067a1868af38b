/*
 * Draws a translucent strip across the top of the screen showing the current and target frame
 * rates, which are read from the clock on each update. It also opens the console: when backquote
 * is released and the top scene is not a ConsoleScene, a new one is pushed.
 */
package game.scenes;

import engine.Engine;
import engine.classes.Colour;
import engine.geometry.Rectangle;
import engine.geometry.Vector;
import engine.hierarchy.DefaultScene;
import engine.interfaces.Clock;
import engine.interfaces.Font;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

public final class DebugOverlay extends DefaultScene
{
	private int currentFps, targetFps;
	private Colour textColour;
	private Vector position;
	private Font font;
	private Rectangle rectangle;
	private Colour rectColour;

	@Override
	public String getName()
	{
		return "Debug Overlay";
	}

	@Override
	public void onAdd()
	{
		textColour = new Colour(255, 255, 255);
		position = new Vector(2, 12);
		font = getStage().getLibrary().findFont("Debug");
		rectangle = new Rectangle(0, 0, Engine.WIDTH, 16);
		rectColour = new Colour(0, 0, 0, 128);
	}

	/**
	 * The class check is exact and looks only at the top scene, so only a console on top blocks
	 * pushing another.
	 */
	@Override
	public void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock)
	{
		// Rates are cached here for onDraw, which shows them as, for example, "58/60".
		currentFps = clock.getCurrentFps();
		targetFps = clock.getTargetFps();

		// only open the console if it is not already the top scene
		if(getStage().peekScene().getClass() != ConsoleScene.class)
			if(keyboard.wasReleased(Keyboard.Key.VK_BACK_QUOTE))
				getStage().pushScene(new ConsoleScene());
	}

	@Override
	public void onDraw(RenderTarget target)
	{
		target.transformPush();
		// Identity pins the strip to screen coordinates, and the push and pop around it keep the
		// caller's transform.
		target.transformIdentity();

		target.fillRectangle(rectangle, rectColour);
		target.drawString(currentFps + "/" + targetFps, font, textColour, position);

		target.transformPop();
	}
}
