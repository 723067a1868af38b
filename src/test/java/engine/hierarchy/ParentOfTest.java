/*
 * Checks that a layer holds back actor additions and removals until update(), then applies them in
 * the order they were requested and fires each actor's add and remove hooks. Removing the layer
 * itself is also deferred. Child writes its hook calls into the shared log, so the test can assert
 * the order of callbacks across actors.
 */
package engine.hierarchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ParentOfTest {

    private final List<String> log = new ArrayList<String>();

    private class Child extends DefaultActor {
        private final String name;

        Child(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        protected void onAdd() {
            log.add("add " + name);
        }

        @Override
        protected void onRemove() {
            log.add("remove " + name);
        }
    }

    @Test
    public void changesWaitForUpdateAndApplyInOrder() {
        DefaultLayer layer = new DefaultLayer() {
            @Override
            public String getName() {
                return "layer";
            }
        };
        // addActor returns the actor it was given, typed as Child, yet the layer lists nothing
        // until update runs.
        Child a = layer.addActor(new Child("a"));
        Child b = layer.addActor(new Child("b"));
        // b is removed before any update, yet after the update the log still shows it added and
        // then removed.
        layer.removeActor(b);
        assertTrue(layer.getActors().isEmpty());

        layer.update();
        assertEquals(Arrays.asList(a), layer.getActors());
        assertEquals(Arrays.asList("add a", "add b", "remove b"), log);
        assertEquals(layer, a.getLayer());

        // The layer keeps a after remove(); only the next update empties it and fires a's remove
        // hook as the fourth log entry.
        layer.remove();
        assertEquals(Arrays.asList(a), layer.getActors());
        layer.update();
        assertTrue(layer.getActors().isEmpty());
        assertEquals("remove a", log.get(3));
    }
}
