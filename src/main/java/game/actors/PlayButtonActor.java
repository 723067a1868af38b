/*
 * An actor that shows a play button at (64, 64) from the "Play Button" image in 140-pixel-wide
 * frames, and starts the background music looping when the button is clicked.
 */
package game.actors;

import engine.geometry.Vector;
import engine.hierarchy.DefaultActor;

import game.habits.ButtonHabit;

/**
 * Start background music through a button.
 */
public final class PlayButtonActor extends DefaultActor implements ButtonHabit.Listener
{

  @Override
  public String getName()
  {
    return "Play Button Actor";
  }

  @Override
  public void onAdd()
  {
    addHabit(new ButtonHabit(new Vector(64, 64),
        getStage().getLibrary().findImage("Play Button").getFrames(140), this));
  }

  @Override
  public void onButton(ButtonHabit button)
  {
    getStage().getLibrary().findMusic("Background Music").loop();
  }
}
