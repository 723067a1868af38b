/*
 * Each step before movement, the mouse position is tested against a box sized from the first
 * image. The result picks frame 0 (outside), 1 (hovering) or 2 (left button held), which onDraw
 * paints at the stored position.
 */
package game.habits;

import engine.geometry.Point;
import engine.geometry.Rectangle;
import engine.geometry.Vector;
import engine.hierarchy.DefaultHabit;
import engine.interfaces.Clock;
import engine.interfaces.Image;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;
import engine.utility.Geometry;

/**
 * A button which goes like this: normal => hovering => selected. When it is
 * selected and the mouse button is released, act by invoking the listener.
 */
public final class ButtonHabit extends DefaultHabit
{

  public interface Listener
  {
    public void onButton(ButtonHabit button);
  }

  private Listener listener;
  private Vector position;
  private Rectangle box;
  private Image[] images;
  private int frame;

  public ButtonHabit(Vector position, Image[] images, Listener listener)
  {
    this.listener = listener;
    this.position = new Vector(position);
    // The array needs at least three images because frame 2 is indexed. Only images[0] sets the
    // size of the clickable box.
    this.images = images.clone();
    this.frame = 0;
    this.box = new Rectangle(position, new Vector(images[0].getWidth(), images[0].getHeight()));
  }

  @Override
  public String getName()
  {
    return "Button Habit";
  }

  @Override
  public void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock)
  {
    Point mousePos = new Point(mouse.getX(), mouse.getY());

    if (Geometry.pointIntersectsRectangle(mousePos, box))
    {
      if (mouse.isDown(Mouse.Button.MB_LEFT))
        this.frame = 2;
      else
        this.frame = 1;

      // Release is tested only while the mouse is over the box. Pressing on the button and
      // releasing elsewhere does not fire it, but pressing elsewhere and releasing over it does.
      if (mouse.wasReleased(Mouse.Button.MB_LEFT))
      {
        this.listener.onButton(this);
      }
    }
    else
    {
      this.frame = 0;
    }
  }

  @Override
  public void onDraw(RenderTarget target)
  {
    target.drawImage(this.images[this.frame], this.position);
  }
}
