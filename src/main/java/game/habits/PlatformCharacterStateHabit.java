/*
 * Holds the character's shared state: horizontal and vertical facing, plus horizontal and vertical
 * motion states. The input and movement habits write it through the action methods, and the
 * animation habit reads it. The defaults are right, down, stand and land. stop reads the dynamic's
 * velocity to choose between SKID and STAND, and jump yields JUMP only when the vertical facing is
 * UP.
 */
package game.habits;

import engine.hierarchy.DefaultHabit;

public final class PlatformCharacterStateHabit extends DefaultHabit {

	public enum FacingDirection {
		LEFT, RIGHT
	}

	public enum HorizontalState {
		STAND, SKID, WALK, RUN
	}

	public enum VerticalFacingDirection {
		UP, DOWN
	}

	public enum VerticalState {
		LAND, JUMP, FALL
	}

	private FacingDirection facingDirection;

	/**
	 * Read only by jump, to decide between JUMP and FALL.
	 */
	private VerticalFacingDirection verticalFacingDirection;

	private HorizontalState horizontalState;

	private VerticalState verticalState;

	private DynamicHabit dynamic;

	public PlatformCharacterStateHabit(final DynamicHabit dynamic) {
		facingDirection = FacingDirection.RIGHT;
		verticalFacingDirection = VerticalFacingDirection.DOWN;
		horizontalState = HorizontalState.STAND;
		verticalState = VerticalState.LAND;
		this.dynamic = dynamic;
	}

	@Override
	public String getName() {
		return "Platform Character State Habit";
	}

	public FacingDirection getFacingDirection() {
		return facingDirection;
	}

	public HorizontalState getHorizontalState() {
		return horizontalState;
	}

	public VerticalState getVerticalState() {
		return verticalState;
	}

	public void face(final FacingDirection direction) {
		facingDirection = direction;
	}

	public void face(final VerticalFacingDirection direction) {
		verticalFacingDirection = direction;
	}

	public void walk() {
		horizontalState = HorizontalState.WALK;
	}

	public void run() {
		horizontalState = HorizontalState.RUN;
	}

	/**
	 * Any nonzero x speed counts as skidding, so STAND starts only once the movement habit's
	 * braking sets the speed to exactly 0.
	 */
	public void stop() {
		if (dynamic.getVelocity().getX() != 0) {
			horizontalState = HorizontalState.SKID;
		} else {
			horizontalState = HorizontalState.STAND;
		}
	}

	/**
	 * While the vertical facing is DOWN, a jump request reports falling instead.
	 */
	public void jump() {
		if (verticalFacingDirection == VerticalFacingDirection.UP) {
			verticalState = VerticalState.JUMP;
		} else {
			verticalState = VerticalState.FALL;
		}
	}

	public void fall() {
		verticalState = VerticalState.FALL;
	}

	public void stopJump() {
		verticalState = VerticalState.LAND;
	}

}
