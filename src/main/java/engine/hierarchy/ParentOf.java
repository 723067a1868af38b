/*
 * Generic child list that each parent node delegates to, while itself implementing the child
 * lifecycle so that a parent can forward every call with one line. Additions and removals are
 * never applied at once: addChild and removeChild queue them, and update applies the queue in
 * request order before updating every child. The move phases and draw iterate the current list in
 * insertion order. Because the list changes only inside update, children added between updates
 * take part in the other phases only after the next update.
 */
package engine.hierarchy;

import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ParentOf<ParentType, ChildType extends ChildOf<ParentType>> implements ChildOf<ParentType> {

    /**
     * One queued request; add is true for an attach and false for a detach.
     */
    private class AddRemove {
        private ChildType child;
        private boolean   add;
        public AddRemove(ChildType child, boolean add) {
            this.child = child;
            this.add   = add;
        }
    }

    private ParentType parent;
    private List<ChildType> children;
    private Queue<AddRemove> addRemove;

    public ParentOf(ParentType parent) {
        this.parent = parent;
        children    = new LinkedList<ChildType>();
        addRemove   = new LinkedList<AddRemove>();
    }

    //
    // ./engine/hierarchy/ChildOf.java
    //
    public final String getName() {
        return "Default Parent Of";
    }

    // Operation order
    // Updated by Parent
    // Added by Parent
    // Removed by Parent
    // Children updated by Parent

    public final void update() {
        // Changes go into a copy so that the live list is not modified while attach and detach
        // hooks run and possibly read it.
        List<ChildType> newChildren = new LinkedList<ChildType>(children);

        while (!addRemove.isEmpty()) {
            AddRemove change = addRemove.poll();
            if (change.add) {
                newChildren.add(change.child);
                change.child.add(parent);
                System.out.println("+ " + change.child + " added to " + parent);
            } else {
                // Example: addChild(a) then removeChild(a) before an update attaches a, runs its
                // add hook, then detaches it, leaving the list without a; removing a child that is
                // not in the list still calls its remove.
                newChildren.remove(change.child);
                change.child.remove();
                System.out.println("- " + change.child + " removed from " + parent);
                // The removed child is no longer in the list, so this single call lets its own
                // helper apply the removals that its remove just queued.
                change.child.update(); // Forward update call to child
            }
        }
        children = new LinkedList<ChildType>(newChildren);

        // Requests made by children during this loop stay queued until the next update.
        for (ChildType child : children) {
            child.update();
        }
    }

    public final void beforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
        for (ChildType child : children) {
            child.beforeMove(keyboard, mouse, clock);
        }
    }

    public final void move() {
        for (ChildType child : children) {
            child.move();
        }
    }

    public final void afterMove() {
        for (ChildType child : children) {
            child.afterMove();
        }
    }

    public final void draw(RenderTarget graphics) {
        for (ChildType child : children) {
            child.draw(graphics);
        }
    }

    /**
     * Does nothing; the owning node handles its own attachment.
     */
    public void add(ParentType parent) {}

    public final void remove() {
        // Queues removal of the current children only; pending additions remain in the queue.
        for (ChildType child : children) {
            removeChild(child);
        }
    }

    //
    // ./engine/hierarchy/ParentOf.java
    //
    public final <T extends ChildType> T addChild(T child) {
        if (child == null) {
            System.err.println("Cannot add null child");
            return null;
        }
        addRemove.add(new AddRemove(child, true));
        return child;
    }

    public final <T extends ChildType> T removeChild(T child) {
        if (child == null) {
            System.err.println("Cannot remove null child");
            return null;
        }
        addRemove.add(new AddRemove(child, false));
        return child;
    }

    public final List<ChildType> getChildren() {
        return new LinkedList<ChildType>(children);
    }

    public final <T extends ChildType> List<T> findChildren(Class<T> type) {
        if (type == null) {
            System.err.println("Cannot get null type children");
            return null;
        }

        List<T> childrenOfType = new LinkedList<T>();
        for (ChildType child : children) {
            if (type.isInstance(child)) {
                childrenOfType.add((T) child);
            }
        }
        return childrenOfType;
    }

    public final <T extends ChildType> T findChild(Class<T> type) {
        if (type == null) {
            System.err.println("Cannot get null type child");
            return null;
        }

        for (ChildType child : children) {
            if (type.isInstance(child)) {
                return (T) child;
            }
        }
        return null;
    }

}
