package unnamed;

/**
 * Gate for treating spear-tagged swords as spears (see KineticWeaponResolver). No setting turns it
 * off; the resolver's own checks decide per stack.
 */
public final class SpearCompat {

    public static boolean isEnabled() {
        return true;
    }
}
