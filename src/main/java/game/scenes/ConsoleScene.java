/*
 * Single-line command entry drawn as a translucent strip near the bottom of the screen. Each
 * update appends the typed characters to a buffer and applies any backspaces in it. Escape pops
 * the scene. Enter pops it and then passes the buffer to the stage console's executeCommand.
 */
package game.scenes;

import engine.Engine;
import engine.classes.Colour;
import engine.geometry.Rectangle;
import engine.geometry.Vector;
import engine.hierarchy.DefaultScene;
import engine.hierarchy.Stage;
import engine.interfaces.Clock;
import engine.interfaces.Font;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

public final class ConsoleScene extends DefaultScene
{
	private String text;

	private Vector position;
	private Rectangle rectangle;
	private Colour textColour, rectColour;
	private Font font;

	@Override
	public String getName()
	{
		return "Console Scene";
	}

	@Override
	public void onAdd()
	{
		// The buffer starts empty on add and holds only what was typed since.
		text = "";

		position = new Vector(2, 476);
		rectangle = new Rectangle(0, 464, Engine.WIDTH, 16);
		textColour = new Colour(255, 255, 255);
		rectColour = new Colour(0, 0, 0, 128);

		font = getStage().getLibrary().findFont("Debug");
	}

	@Override
	public void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock)
	{
		if(keyboard.wasPressed(Keyboard.Key.VK_ESCAPE))
			getStage().popScene();

		else if(keyboard.wasPressed(Keyboard.Key.VK_ENTER))
		{
			Stage stage = getStage();
			stage.popScene();
			stage.getConsole().executeCommand(text);
		}

		else
		{
			// append keyboard to text
			text += keyboard.getTyped();

			// check for backspace character
			for(int i = 0; i < text.length(); i++)
				if(text.charAt(i) == '\b')
				{
					// A backspace at index 0 has no character before it, so only the backspace
					// goes. Elsewhere the character before it goes too: in "ab\bc", i is 2, so "a"
					// and "c" join to give "ac", and i drops back to 0.
					if(i == 0)
					{
						if(i == text.length() - 1)
							text = "";

						else
							text = text.substring(0, i).concat(text.substring(i + 1, text.length()));
					}

					else
					{
						if(i == text.length() - 1)
							text = text.substring(0, i - 1);

						else
							text = text.substring(0, i - 1).concat(text.substring(i + 1, text.length()));
					}

					// The text shrank, so the next character now stands where the removed ones began.
					i -= (i == 0) ? 1 : 2;
				}
		}
	}

	@Override
	public void onDraw(RenderTarget target)
	{
		target.transformPush();
		// Identity pins the strip to screen coordinates whatever translation was set before. The
		// push and pop restore the caller's transform.
		target.transformIdentity();

		target.fillRectangle(rectangle, rectColour);
		// The prompt prefix is only drawn and never becomes part of the command text.
		target.drawString(">>> " + text, font, textColour, position);

		target.transformPop();
	}
}
