/*
 * An actor that shows a stop button at (64, 192) and stops the background music when it is
 * clicked.
 */
package game.actors;

import engine.geometry.Vector;
import engine.hierarchy.DefaultActor;
import engine.interfaces.Image;

import game.habits.ButtonHabit;

/**
 * Stop background music through a button.
 */
public final class StopButtonActor extends DefaultActor implements ButtonHabit.Listener
{

  @Override
  public String getName()
  {
    return "Stop Button Actor";
  }

  @Override
  public void onAdd()
  {
    Image image = getStage().getLibrary().findImage("Stop Button");
    // The image is cut into three frames of one third of its width each, one for each frame index
    // that ButtonHabit uses.
    addHabit(new ButtonHabit(new Vector(64, 192), image.getFrames(image.getWidth() / 3), this));
  }

  @Override
  public void onButton(ButtonHabit button)
  {
    getStage().getLibrary().findMusic("Background Music").stop();
  }
}
