/*
 * Chooses the character's sprite animation each tick from the facing direction and the horizontal
 * and vertical states held by the state habit. onAdd loads one frame strip per action and
 * direction from the stage library and cuts it into frameWidth-wide frames. onAfterMove then
 * compares this tick's direction and vertical state with last tick's values, restarting short turn
 * and land counters on any change, and picks one strip by priority. onAdd must run before
 * onAfterMove, because only onAdd fills the animations map.
 */
package game.habits;

import engine.hierarchy.DefaultHabit;
import engine.interfaces.Image;
import engine.interfaces.Library;
import game.habits.PlatformCharacterStateHabit.FacingDirection;
import game.habits.PlatformCharacterStateHabit.HorizontalState;
import game.habits.PlatformCharacterStateHabit.VerticalState;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class PlatformCharacterAnimationHabit extends DefaultHabit {

	/**
	 * Action parts of image names; each is joined with a DIRECTIONS entry, such as "-walk" +
	 * "-left", to form a map key.
	 */
	private static final String[] TYPES = { "-stand", "-walk", "-run", "-skid", "-jump", "-fall", "-falldown", "-land",
			"-turn" };

	private static final String[] DIRECTIONS = { "-left", "-right" };

	/**
	 * A counter value below these caps means a turn or a vertical change happened within the last
	 * eight ticks.
	 */
	private static final int TURN_STEPS = 8;

	private static final int LAND_STEPS = 8;

	private static final int STEPS_PER_FRAME = 8;

	private final String prefix;

	private final int frameWidth;

	private final Map<String, Image[]> animations;

	/**
	 * Both counters start at their caps, so no land or turn animation plays before the first real
	 * change.
	 */
	private int landCount = LAND_STEPS;

	private int turnCount = TURN_STEPS;

	private FacingDirection lastDirection;

	private VerticalState lastVertical;

	private PlatformCharacterStateHabit state;

	private AnimationHabit animation;

	public PlatformCharacterAnimationHabit(final String prefix, final int frameWidth, final AnimationHabit animation, final PlatformCharacterStateHabit state) {
		this.prefix = prefix;
		this.frameWidth = frameWidth;
		this.animation = animation;
		this.state = state;

		animations = new HashMap<String, Image[]>();
		// Seeded from the state so the first onAfterMove does not see a change and restart the
		// counters.
		lastDirection = state.getFacingDirection();
		lastVertical = state.getVerticalState();
	}

	@Override
	public String getName() {
		return "Playform Character Animation Habit";
	}

	@Override
	protected void onAdd() {
		final Library library = getStage().getLibrary();
		for (final String direction : DIRECTIONS) {
			for (final String type : TYPES) {
				final String end = type + direction;
				// With a prefix of "hero", the key "-walk-left" is loaded from the library image
				// "hero-walk-left".
				animations.put(end, library.findImage(prefix + end).getFrames(frameWidth));
			}
		}
		// The right-facing stand frames show until the first onAfterMove picks a strip from the
		// state.
		animation.setAnimation(animations.get("-stand-right"), STEPS_PER_FRAME);
	}

	@Override
	protected void onAfterMove() {
		final FacingDirection direction = state.getFacingDirection();
		// Lowercases LEFT or RIGHT to build the "-left" or "-right" key suffix, in the root locale
		// so that the keys match whatever the player's locale.
		final String directionString = "-" + direction.name().toLowerCase(Locale.ROOT);
		final HorizontalState horizontal = state.getHorizontalState();
		final VerticalState vertical = state.getVerticalState();
		// A change resets the counter to 0; otherwise it counts up and stays at the cap. If the
		// direction flips on tick t, ticks t to t+7 give counts 0 to 7, so the turn animation can
		// show for eight ticks.
		if (lastDirection != direction) {
			turnCount = 0;
		} else if (++turnCount >= TURN_STEPS) {
			turnCount = TURN_STEPS;
		}
		if (lastVertical != vertical) {
			landCount = 0;
		} else if (++landCount >= LAND_STEPS) {
			landCount = LAND_STEPS;
		}
		// On the ground, the land animation wins over the turn animation, which wins over the
		// horizontal state. Turns made in the air still count down, so they may have ended by the
		// time of landing.
		if (vertical == VerticalState.LAND) {
			if (landCount < LAND_STEPS) {
				animation.setAnimation(animations.get("-land" + directionString), STEPS_PER_FRAME);
			} else if (turnCount < TURN_STEPS) {
				animation.setAnimation(animations.get("-turn" + directionString), STEPS_PER_FRAME);
			} else if (horizontal == HorizontalState.STAND) {
				animation.setAnimation(animations.get("-stand" + directionString), STEPS_PER_FRAME);
			} else if (horizontal == HorizontalState.SKID) {
				animation.setAnimation(animations.get("-skid" + directionString), STEPS_PER_FRAME);
			} else if (horizontal == HorizontalState.WALK) {
				animation.setAnimation(animations.get("-walk" + directionString), STEPS_PER_FRAME);
			} else if (horizontal == HorizontalState.RUN) {
				animation.setAnimation(animations.get("-run" + directionString), STEPS_PER_FRAME);
			}
		} else if (vertical == VerticalState.JUMP) {
			animation.setAnimation(animations.get("-jump" + directionString), STEPS_PER_FRAME);
		} else if (vertical == VerticalState.FALL) {
			// Moving horizontally while falling uses the fall frames; standing or skidding uses
			// the falldown frames.
			if (horizontal == HorizontalState.RUN || horizontal == HorizontalState.WALK) {
				animation.setAnimation(animations.get("-fall" + directionString), STEPS_PER_FRAME);
			} else {
				animation.setAnimation(animations.get("-falldown" + directionString), STEPS_PER_FRAME);
			}
		}
		// Saved only after the choice, so the next tick compares against this tick's values.
		lastDirection = direction;
		lastVertical = vertical;
	}

}
