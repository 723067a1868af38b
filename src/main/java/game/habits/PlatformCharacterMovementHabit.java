/*
 * Drives the character's DynamicHabit from the shared state on each tick before the move. It
 * pushes it sideways by the horizontal state, clamps the speed, brakes to a stop otherwise, then
 * adds gravity and a jump impulse when on the ground. It also writes the vertical state back from
 * ground contact and vertical velocity. After the move, and once when added, it places the sprite
 * 14 left and 4 above the body bounds' minimum corner.
 */
package game.habits;

import engine.geometry.Vector;
import engine.hierarchy.DefaultHabit;
import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import game.habits.PlatformCharacterStateHabit.FacingDirection;
import game.habits.PlatformCharacterStateHabit.HorizontalState;
import game.habits.PlatformCharacterStateHabit.VerticalState;

public class PlatformCharacterMovementHabit extends DefaultHabit {

	/**
	 * Walking is capped at 1.8 against 3 for running, so holding Shift limits the top speed.
	 */
	private static final double MAX_RUN_SPEED = 3;

	private static final double MAX_WALK_SPEED = 1.8;

	private static final double GRAVITY = 0.125;

	private static final double RUN_IMPULSE = 10;

	private static final double WALK_IMPULSE = 10;

	/**
	 * Far larger than the jump speed cap, so a jump starts at the full upward speed of 5 in one
	 * tick for any mass below 40.
	 */
	private static final double JUMP_IMPULSE = 200;

	private static final double SKID_IMPULSE = 10;

	private static final int MAX_JUMP_SPEED = 5;

	private static final int MAX_FALL_SPEED = 5;

	PlatformCharacterStateHabit state;

	private DynamicHabit dynamic;

	private AnimationHabit animation;

	public PlatformCharacterMovementHabit(final PlatformCharacterStateHabit state, final DynamicHabit dynamic, final AnimationHabit animation) {
		this.state = state;
		this.dynamic = dynamic;
		this.animation = animation;
	}

	@Override
	protected void onAdd() {
		animation.setPosition(dynamic.getBounds().getMinX() - 14, dynamic.getBounds().getMinY() - 4);
	}

	@Override
	protected void onBeforeMove(final Keyboard keyboard, final Mouse mouse, final Clock clock) {
		if (state.getHorizontalState() == HorizontalState.RUN) {
			if (state.getFacingDirection() == FacingDirection.LEFT) {
				dynamic.applyImpulse(new Vector(-RUN_IMPULSE, 0));
			} else {
				dynamic.applyImpulse(new Vector(RUN_IMPULSE, 0));
			}
			// Clamped after the impulse; with mass 10, each impulse adds 1, so a run from rest
			// reaches the cap of 3 on the third tick.
			if (dynamic.getVelocity().getX() > MAX_RUN_SPEED) {
				dynamic.getVelocity().setX(MAX_RUN_SPEED);
			}
			if (dynamic.getVelocity().getX() < -MAX_RUN_SPEED) {
				dynamic.getVelocity().setX(-MAX_RUN_SPEED);
			}
		} else if (state.getHorizontalState() == HorizontalState.WALK) {
			if (state.getFacingDirection() == FacingDirection.LEFT) {
				dynamic.applyImpulse(new Vector(-WALK_IMPULSE, 0));
			} else {
				dynamic.applyImpulse(new Vector(WALK_IMPULSE, 0));
			}
			if (dynamic.getVelocity().getX() > MAX_WALK_SPEED) {
				dynamic.getVelocity().setX(MAX_WALK_SPEED);
			}
			if (dynamic.getVelocity().getX() < -MAX_WALK_SPEED) {
				dynamic.getVelocity().setX(-MAX_WALK_SPEED);
			}
		} else {
			// slow down towards zero without overshooting
			final double velocityX = dynamic.getVelocity().getX();
			// SKID_IMPULSE divided by mass is the speed one impulse removes. With mass 10 and
			// speed 0.5, both tests fail, so the speed is set to 0 instead of overshooting to
			// -0.5.
			if (velocityX - SKID_IMPULSE / dynamic.getMass() > 0) {
				dynamic.applyImpulse(new Vector(-SKID_IMPULSE, 0));
			} else if (velocityX + SKID_IMPULSE / dynamic.getMass() < 0) {
				dynamic.applyImpulse(new Vector(SKID_IMPULSE, 0));
			} else {
				dynamic.getVelocity().setX(0);
			}
		}
		// Scaled by mass, so gravity adds 0.125 to the downward (positive y) speed every tick
		// whatever the mass.
		dynamic.applyImpulse(new Vector(0, dynamic.getMass() * GRAVITY));
		if (dynamic.onGround()) {
			if (state.getVerticalState() == VerticalState.JUMP) {
				dynamic.applyImpulse(new Vector(0, -JUMP_IMPULSE));
				if (dynamic.getVelocity().getY() > MAX_JUMP_SPEED) {
					dynamic.getVelocity().setY(MAX_JUMP_SPEED);
				}
				if (dynamic.getVelocity().getY() < -MAX_JUMP_SPEED) {
					dynamic.getVelocity().setY(-MAX_JUMP_SPEED);
				}
			} else {
				// On the ground without a jump request, the vertical state returns to LAND.
				state.stopJump();
			}
		} else {
			// In the air, negative y speed means rising. The jump call may still yield FALL if the
			// vertical facing is DOWN.
			if (dynamic.getVelocity().getY() < 0) {
				state.jump();
			} else {
				state.fall();
			}
		}
	}

	@Override
	protected void onAfterMove() {
		animation.setPosition(dynamic.getBounds().getMinX() - 14, dynamic.getBounds().getMinY() - 4);
	}

	@Override
	public String getName() {
		return "Platform Chatacter Movement Habit";
	}

}
