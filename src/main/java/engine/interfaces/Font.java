/*
 * A font handle whose getData() exposes the backing platform font; Style has a single value.
 */
package engine.interfaces;

public interface Font {

    enum Style {
        REGULAR
    }

    Object getData();

}
