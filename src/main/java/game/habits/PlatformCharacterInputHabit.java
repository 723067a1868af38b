/*
 * Turns the A, D, W, S and Shift keys into calls on the shared state habit, before movement, on
 * each tick. Pressing a direction key faces that way, and releasing it while the opposite key is
 * held faces back, so the most recent held key wins. Held keys then choose stop, walk or run and
 * jump or stopJump.
 */
package game.habits;

import engine.hierarchy.DefaultHabit;
import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Keyboard.Key;
import engine.interfaces.Mouse;
import game.habits.PlatformCharacterStateHabit.FacingDirection;
import game.habits.PlatformCharacterStateHabit.VerticalFacingDirection;

public final class PlatformCharacterInputHabit extends DefaultHabit {

	private final Key leftKey = Key.VK_A;

	private final Key rightKey = Key.VK_D;

	private final Key jumpKey = Key.VK_W;

	private final Key fallKey = Key.VK_S;

	private final Key walkKey = Key.VK_SHIFT;

	private PlatformCharacterStateHabit state;

	public PlatformCharacterInputHabit(final PlatformCharacterStateHabit state) {
		this.state = state;
	}

	@Override
	public String getName() {
		return "Keyboard Direction Habit";
	}

	@Override
	public void onBeforeMove(final Keyboard keyboard, final Mouse mouse, final Clock clock) {
		if (keyboard.wasPressed(leftKey)) {
			state.face(FacingDirection.LEFT);
		}
		if (keyboard.wasPressed(rightKey)) {
			state.face(FacingDirection.RIGHT);
		}
		// For example, hold D, press A to face left, then release A while D is still down to face
		// right again.
		if (keyboard.wasReleased(leftKey) && keyboard.isDown(rightKey)) {
			state.face(FacingDirection.RIGHT);
		}
		if (keyboard.wasReleased(rightKey) && keyboard.isDown(leftKey)) {
			state.face(FacingDirection.LEFT);
		}
		if (keyboard.wasPressed(jumpKey)) {
			state.face(VerticalFacingDirection.UP);
		}
		if (keyboard.wasPressed(fallKey)) {
			state.face(VerticalFacingDirection.DOWN);
		}
		if (keyboard.wasReleased(jumpKey) && keyboard.isDown(fallKey)) {
			state.face(VerticalFacingDirection.DOWN);
		}
		if (keyboard.wasReleased(fallKey) && keyboard.isDown(jumpKey)) {
			state.face(VerticalFacingDirection.UP);
		}
		// With neither key down, stop lets the state pick SKID or STAND from the velocity. With
		// both down, the character moves in the last chosen facing, walking if Shift is held.
		if (!keyboard.isDown(leftKey) && !keyboard.isDown(rightKey)) {
			state.stop();
		} else if (keyboard.isDown(walkKey)) {
			state.walk();
		} else {
			state.run();
		}
		// Holding S also calls jump, which the state turns into FALL because S set the vertical
		// facing to DOWN.
		if (!keyboard.isDown(jumpKey) && !keyboard.isDown(fallKey)) {
			state.stopJump();
		} else {
			state.jump();
		}
	}

}
