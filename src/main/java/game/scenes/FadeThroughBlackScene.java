/*
 * Transition overlay that darkens the screen to black, swaps the scenes beneath, then fades back
 * out. At full black it pops the top two scenes, pushes the target scene and then itself back on
 * top. Alpha then falls until the overlay pops itself.
 */
package game.scenes;

import engine.Engine;
import engine.classes.Colour;
import engine.geometry.Rectangle;
import engine.hierarchy.DefaultScene;
import engine.hierarchy.Scene;
import engine.hierarchy.Stage;
import engine.interfaces.RenderTarget;

public final class FadeThroughBlackScene extends DefaultScene
{
	private static final Rectangle SCREEN = new Rectangle(0, 0, Engine.WIDTH, Engine.HEIGHT);
	private static final int SPEED = 15;

	private Scene toScene;
	private int alpha;
	private boolean fadeIn;

	public FadeThroughBlackScene(Scene toScene)
	{
		this.toScene = toScene;
		fadeIn = false;
		alpha = 0;
	}

	@Override
	public String getName()
	{
		return "Fade Through Black Overlay";
	}

	@Override
	public void onAfterMove()
	{
		if(!fadeIn)
		{
			// With SPEED 15, alpha climbs 0, 15, … 255, and the next step would give 270, so the
			// swap runs one update after reaching 255.
			if(alpha + SPEED < 256)
				alpha += SPEED;
			else
			{
				alpha = 255;
				fadeIn = true;
				Stage stage = getStage();
				// show the next screen
				stage.popScene();
				stage.popScene();
				stage.pushScene(toScene);
				stage.pushScene(this);
			}
		}

		else
		{
			// The fade-out ends from 15, since 15 minus 15 is not above zero, so alpha becomes 0
			// and the overlay pops.
			if(alpha - SPEED > 0)
				alpha -= SPEED;
			else
			{
				alpha = 0;
				// close fade overlay
				getStage().popScene();
			}
		}
	}

	@Override
	public void onDraw(RenderTarget target)
	{
		target.transformIdentity();
		target.fillRectangle(SCREEN, new Colour(0, 0, 0, alpha));
	}
}
