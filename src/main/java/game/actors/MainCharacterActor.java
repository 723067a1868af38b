/*
 * Builds the player's platform character from habits, then keeps the level view on it after each
 * move. The animation and dynamic habits come first because the state, input, animation and
 * movement habits take them as constructor arguments, so the order of creation matters.
 */
package game.actors;

import engine.geometry.Rectangle;
import engine.hierarchy.DefaultActor;

import game.habits.AnimationHabit;
import game.habits.DynamicHabit;
import game.habits.PlatformCharacterAnimationHabit;
import game.habits.PlatformCharacterInputHabit;
import game.habits.PlatformCharacterMovementHabit;
import game.habits.PlatformCharacterStateHabit;
import game.scenes.LevelScene;

public final class MainCharacterActor extends DefaultActor
{
  private DynamicHabit dynamic;

  @Override
  public String getName()
  {
    return "Main Character Actor";
  }

  @Override
  protected void onAdd()
  {
    AnimationHabit animation = addHabit(new AnimationHabit());
    // The body is a 24 by 48 box at (68, 912) with mass 60.
    dynamic = addHabit(new DynamicHabit(new Rectangle(68, 912, 24, 48).toPolygon(), 60));
    PlatformCharacterStateHabit state = addHabit(new PlatformCharacterStateHabit(dynamic));
    addHabit(new PlatformCharacterInputHabit(state));
    addHabit(new PlatformCharacterAnimationHabit("player", 52, animation, state));
    addHabit(new PlatformCharacterMovementHabit(state, dynamic, animation));
  }

  @Override
  protected void onAfterMove()
  {
    ((LevelScene) getScene()).viewFollow(dynamic.getBounds().getMinX() + 12,
        dynamic.getBounds().getMinY() + 24, 240, 180);
  }
}
