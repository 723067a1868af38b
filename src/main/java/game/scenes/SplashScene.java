/*
 * Full-screen image scene that looks the image up by name in the stage library on add and draws it
 * at the origin each frame. Releasing Escape pops it.
 */
package game.scenes;

import engine.geometry.Vector;
import engine.hierarchy.DefaultScene;
import engine.interfaces.Clock;
import engine.interfaces.Image;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

public final class SplashScene extends DefaultScene
{
	private Image image;
	private Vector position;
	private String imageName;

	public SplashScene(String imageName)
	{
		// Only the name is kept here; the lookup waits for onAdd, which reaches the library
		// through getStage.
		this.imageName = imageName;
	}

	@Override
	public String getName()
	{
		return "Splash Scene";
	}

	@Override
	public void onAdd()
	{
		image = getStage().getLibrary().findImage(imageName);
		position = new Vector(0, 0);
	}

	@Override
	public void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock)
	{
		// press escape to close the splash screen
		if(keyboard.wasReleased(Keyboard.Key.VK_ESCAPE))
			getStage().popScene();
	}

	@Override
	public void onDraw(RenderTarget target)
	{
		target.drawImage(image, position);
	}
}
