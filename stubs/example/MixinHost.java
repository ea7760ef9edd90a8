// Stand-in for the host's Mixin transformer (Fabric Loader applies mixins at class load; a plain run does not): gives the host a bare instance of a mixin class so it can call a handler where the transformed target would.
package example;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public final class MixinHost {
    private MixinHost() {
    }

    /** A concrete subclass of the (often abstract) mixin class, made with its no-argument constructor. */
    public static <T> T instance(Class<T> mixin) throws ReflectiveOperationException {
        String superName = mixin.getName().replace('.', '/');
        String name = superName + "$Host";
        ClassWriter cw = new ClassWriter(0);
        cw.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, name, null, superName, null);
        MethodVisitor mv = cw.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
        mv.visitVarInsn(Opcodes.ALOAD, 0);
        mv.visitMethodInsn(Opcodes.INVOKESPECIAL, superName, "<init>", "()V", false);
        mv.visitInsn(Opcodes.RETURN);
        mv.visitMaxs(1, 1);
        mv.visitEnd();
        cw.visitEnd();
        Class<?> host = MethodHandles.privateLookupIn(mixin, MethodHandles.lookup()).defineClass(cw.toByteArray());
        return mixin.cast(host.getDeclaredConstructor().newInstance());
    }

    /** Calls the named handler (private ones too) on a bare instance, as the transformed target would. */
    public static Object call(Object mixin, String handler, Object... args) throws ReflectiveOperationException {
        for (Method m : mixin.getClass().getSuperclass().getDeclaredMethods()) {
            if (m.getName().equals(handler) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(mixin, args);
            }
        }
        throw new NoSuchMethodException(handler);
    }
}
