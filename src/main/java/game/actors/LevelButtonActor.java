/*
 * An actor that places a play button at (64, 64), using 140-pixel-wide frames of the "Play Button"
 * image, and fades into a new level scene built from the test level when the button is clicked.
 */
package game.actors;

import engine.geometry.Vector;
import engine.hierarchy.DefaultActor;

import game.habits.ButtonHabit;
import game.scenes.FadeThroughBlackScene;
import game.scenes.LevelScene;
import game.terrain.ImageParser;

/**
 * Start a new level through a button.
 */
public final class LevelButtonActor extends DefaultActor implements ButtonHabit.Listener
{

  @Override
  public String getName()
  {
    return "Level Button Actor";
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
    getStage().pushScene(new FadeThroughBlackScene(new LevelScene(ImageParser.makeTestLevel())));
  }
}
