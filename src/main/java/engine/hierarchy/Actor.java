package engine.hierarchy;

/**
 * A thing in a layer, made of habits.
 */
public interface Actor extends ChildOf<Layer> {

    Layer getLayer();

}
