/*
 * Background music that can be started looping and later stopped.
 */
package engine.interfaces;

public interface Music {

    void loop();

    void stop();

}
