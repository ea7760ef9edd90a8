/*
 * Holds shared static chat state: a string-keyed cache of message signatures, a secure random
 * source, the most recent chat line and a font description.
 */
package unnamed;

import app.verify.SealedPool;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.multiplayer.chat.GuiMessage;
import net.minecraft.network.chat.FontDescription;
import net.minecraft.network.chat.MessageSignature;
import net.minecraft.resources.Identifier;

public class ChatState {
    private static final Map<String, MessageSignature> signatureCache = new HashMap<>();
    private static final SecureRandom secureRandom = new SecureRandom();

    /**
     * Volatile so a line written by one thread is seen by readers on other threads without
     * locking.
     */
    public static volatile GuiMessage.Line lastLine;

    private static final FontDescription fontDescription = new FontDescription.Resource(
            Identifier.fromNamespaceAndPath(
                    SealedPool.decrypt(6),
                    SealedPool.decrypt(95)
            )
    );
}
