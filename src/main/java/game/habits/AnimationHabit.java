/*
 * Plays a looping sequence of images at a fixed position. After each move the step counter
 * advances, and every stepsPerFrame steps the frame index moves on, wrapping back to zero. Setting
 * a different array restarts playback from the first frame.
 */
package game.habits;

import engine.geometry.Vector;
import engine.hierarchy.DefaultHabit;
import engine.interfaces.Image;
import engine.interfaces.RenderTarget;

public final class AnimationHabit extends DefaultHabit
{
  private Image[] animation = null;
  private int stepsPerFrame = 0;
  private int frameCount = 0;
  private int frameIndex = 0;
  private int stepIndex = 0;
  private Vector position = new Vector();

  @Override
  public String getName()
  {
    return "Animation Behaviour";
  }

  public void setAnimation(Image[] animation, int stepsPerFrame)
  {
    // The comparison is by identity, so callers can pass the same array every step without
    // resetting playback.
    if (this.animation == animation)
      return;

    if (animation != null)
    {
      this.animation = animation;
      frameCount = animation.length;
    }
    else
    {
      this.animation = null;
      frameCount = 0;
    }

    this.stepsPerFrame = stepsPerFrame;
    frameIndex = 0;
    stepIndex = 0;
  }

  public void setPosition(double x, double y)
  {
    position.set(x, y);
  }

  public void setPosition(Vector position)
  {
    this.position.set(position);
  }

  @Override
  protected void onAfterMove()
  {
    // With stepsPerFrame at 0 or 1, the frame changes every step. With no animation, frameCount is
    // 0, so frameIndex stays at 0.
    if (++stepIndex >= stepsPerFrame)
    {
      stepIndex = 0;

      if (++frameIndex >= frameCount)
        frameIndex = 0;
    }
  }

  @Override
  protected void onDraw(RenderTarget target)
  {
    if (animation != null)
      target.drawImage(animation[frameIndex], position);
  }
}
