/*
 * Builds a soldier from the same platform character habits as the main character, but a
 * PatrolHabit drives its state in place of keyboard input.
 */
package game.actors;

import engine.geometry.Rectangle;
import engine.hierarchy.DefaultActor;

import game.habits.AnimationHabit;
import game.habits.DynamicHabit;
import game.habits.PatrolHabit;
import game.habits.PlatformCharacterAnimationHabit;
import game.habits.PlatformCharacterMovementHabit;
import game.habits.PlatformCharacterStateHabit;

public class SoldierActor extends DefaultActor
{
  @Override
  public String getName()
  {
    return "Soldier Actor";
  }

  @Override
  protected void onAdd()
  {
    AnimationHabit animation = addHabit(new AnimationHabit());
    // The body is a 24 by 48 box at (388, 912) with mass 60. The habits below take earlier ones as
    // constructor arguments, so they must be created in this order.
    DynamicHabit dynamic = addHabit(new DynamicHabit(new Rectangle(388, 912, 24, 48).toPolygon(), 60));
    PlatformCharacterStateHabit state = addHabit(new PlatformCharacterStateHabit(dynamic));
    addHabit(new PatrolHabit(state));
    addHabit(new PlatformCharacterAnimationHabit("soldier", 52, animation, state));
    addHabit(new PlatformCharacterMovementHabit(state, dynamic, animation));
  }
}
