/*
 * Drives a platform character with timed random choices in place of input. When the countdown runs
 * out while walking, the character stops. While not walking, each expired step rolls chances to
 * turn around and to start walking.
 */
package game.habits;

import engine.hierarchy.DefaultHabit;
import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;

public class PatrolHabit extends DefaultHabit
{
  private PlatformCharacterStateHabit state;
  private int countDown;

  public PatrolHabit(PlatformCharacterStateHabit state)
  {
    this.state = state;
    this.countDown = 0;
  }

  @Override
  public String getName()
  {
    return "Patrol Habit";
  }

  @Override
  protected void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock)
  {
    // The countdown keeps falling below zero while idle, so every later step rolls again. Each
    // roll has a 1 in 4 chance to turn and a 1 in 4 chance to walk. A pause lasts 60 to 239 steps
    // and a walk 180 to 359. If both rolls succeed, the walk's countdown wins.
    if (countDown-- <= 0)
    {
      if (state.getHorizontalState() == PlatformCharacterStateHabit.HorizontalState.WALK)
      {
        state.stop();
        countDown = 60 + (int) (Math.random() * 180);
      }
      else
      {
        if (Math.random() < 0.25)
        {
          if (state.getFacingDirection() == PlatformCharacterStateHabit.FacingDirection.LEFT)
            state.face(PlatformCharacterStateHabit.FacingDirection.RIGHT);
          else
            state.face(PlatformCharacterStateHabit.FacingDirection.LEFT);

          countDown = 60 + (int) (Math.random() * 180);
        }

        if (Math.random() < 0.25)
        {
          state.walk();
          countDown = 180 + (int) (Math.random() * 180);
        }
      }
    }
  }
}
