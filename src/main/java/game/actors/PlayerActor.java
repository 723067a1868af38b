package game.actors;

import engine.classes.Colour;
import engine.geometry.Polygon;
import engine.geometry.Rectangle;
import engine.geometry.Vector;
import engine.hierarchy.DefaultActor;
import engine.interfaces.Keyboard;
import engine.interfaces.RenderTarget;
import engine.utility.Physics;

import game.habits.DynamicHabit;
import game.habits.KeyboardDirectionHabit;
import game.scenes.LevelScene;

/**
 * A green square moved with the arrow keys. After each move it checks its
 * bounds against the level's blocks and is drawn red while it intersects them.
 *
 * As a KeyboardDirectionHabit.Listener, 'onHorizontalKey' and 'onVerticalKey'
 * set the velocity of its DynamicHabit, which does the actual moving.
 */
public final class PlayerActor extends DefaultActor implements KeyboardDirectionHabit.Listener
{
  /**
   * This same polygon is handed to the DynamicHabit, so its moves show up in what is drawn and
   * tested here.
   */
  private Polygon bounds = new Rectangle(32, 576, 32, 32).toPolygon();
  private DynamicHabit dynamic = null;
  private Colour colour;

  @Override
  public String getName()
  {
    return "Player Actor";
  }

  @Override
  public void onAdd()
  {
    // With mass 1.0, an impulse of 4 adds exactly 4 to the velocity.
    dynamic = new DynamicHabit(bounds, 1.0);
    colour = new Colour(0, 128, 0);
    addHabit(dynamic);
    addHabit(new KeyboardDirectionHabit(Keyboard.Key.VK_LEFT, Keyboard.Key.VK_RIGHT, Keyboard.Key.VK_UP,
        Keyboard.Key.VK_DOWN, this));
  }

  /**
   * This tests the bounds after they have moved this step. The scene must be a LevelScene.
   */
  @Override
  protected void onAfterMove()
  {
    if (Physics.intersects(((LevelScene) getScene()).getBlocks(), bounds))
    {
      colour = new Colour(128, 0, 0);
    }
    else
    {
      colour = new Colour(0, 128, 0);
    }
  }

  /**
   * Called every step. A direction of 0 stops at once. Reversing from 4 adds -4, giving 0 on the
   * first step and -4 on the next.
   */
  @Override
  public void onHorizontalKey(int hdir)
  {
    if (hdir == 0)
    {
      dynamic.getVelocity().setX(0);
    }
    else
    {
      dynamic.applyImpulse(new Vector(4 * hdir, 0));
    }

    // Clamp to -4..4, so holding a key keeps the speed at 4 instead of adding 4 each step.
    if (dynamic.getVelocity().getX() > 4)
    {
      dynamic.getVelocity().setX(4);
    }
    else if (dynamic.getVelocity().getX() < -4)
    {
      dynamic.getVelocity().setX(-4);
    }
  }

  @Override
  public void onVerticalKey(int vdir)
  {
    if (vdir == 0)
    {
      dynamic.getVelocity().setY(0);
    }
    else
    {
      dynamic.applyImpulse(new Vector(0, 4 * vdir));
    }

    if (dynamic.getVelocity().getY() > 4)
    {
      dynamic.getVelocity().setY(4);
    }
    else if (dynamic.getVelocity().getY() < -4)
    {
      dynamic.getVelocity().setY(-4);
    }
  }

  @Override
  public void onDraw(RenderTarget target)
  {
    target.fillPolygon(bounds, colour);
  }
}
