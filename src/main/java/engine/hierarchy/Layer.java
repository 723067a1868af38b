package engine.hierarchy;

/**
 * A part of a scene that holds actors.
 */
public interface Layer extends ChildOf<Scene> {

    Scene getScene();

}
