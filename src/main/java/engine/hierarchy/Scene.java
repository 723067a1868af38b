package engine.hierarchy;

/**
 * A screen of the game, owned by the stage.
 */
public interface Scene extends ChildOf<Stage> {

    Stage getStage();

}
