package cl.activity40;

/**
 * The launcher activity. dwxyCMIDlet.midlet is the static CMIDlet.midlet it inherits.
 */
public class dwxyCMIDlet extends cl.game.CMIDlet {
}
