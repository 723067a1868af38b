/*
 * Each step before movement, this actor checks for released keys and pushes a scene onto the
 * stage: a credits or help splash, or the options scene behind a fade through black.
 */
package game.actors;

import engine.hierarchy.DefaultActor;
import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;

import game.scenes.FadeThroughBlackScene;
import game.scenes.OptionsScene;
import game.scenes.SplashScene;

/**
 * Opens the credits, help or options scene when C, H or O is released.
 */
public final class KeyboardShortcutsActor extends DefaultActor
{

  @Override
  public String getName()
  {
    return "Keyboard Shortcuts Actor";
  }

  @Override
  public void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock)
  {
    // Because of the else-if chain, at most one scene is pushed per step, with C winning over H
    // and H over O.
    if (keyboard.wasReleased(Keyboard.Key.VK_C))
      getStage().pushScene(new SplashScene("Credits"));
    else if (keyboard.wasReleased(Keyboard.Key.VK_H))
      getStage().pushScene(new SplashScene("Help"));
    else if (keyboard.wasReleased(Keyboard.Key.VK_O))
      getStage().pushScene(new FadeThroughBlackScene(new OptionsScene()));
  }
}
