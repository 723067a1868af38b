package game.terrain;

import java.io.Serializable;

/**
 * Has no fields or methods yet.
 */
public class Item implements Serializable
{
  private static final long serialVersionUID = 1L;
}
