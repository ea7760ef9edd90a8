// Stand-in for the host's Mixin transformer (Fabric Loader applies mixins at class load; a plain run does not). For one mixin it makes what the transformed target would be: a subclass of the stand-in target, in its package, that carries the mixin's handlers and @Unique members, its @Shadow members resolving to the target's own. The host then calls a handler where the transformed target would.
package example;

import java.io.InputStream;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

public final class MixinHost {
    private static final Map<List<Class<?>>, Class<?>> HOSTS = new HashMap<>();

    private MixinHost() {
    }

    /** The mixin's target carrying the mixin, made with the target's constructor that takes {@code args}. */
    public static <T> T instance(Class<?> mixin, Object... args) throws ReflectiveOperationException {
        return instanceOn(null, mixin, args);
    }

    /** As instance, on a subclass of the target ({@code null}: the target itself), which inherits the mixin as the transformed target's subclasses do. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T instanceOn(Class<?> subclass, Class<?> mixin, Object... args) throws ReflectiveOperationException {
        List<Class<?>> key = Arrays.asList(subclass, mixin);
        Class<?> host = HOSTS.get(key);
        if (host == null) {
            host = define(subclass, mixin);
            HOSTS.put(key, host);
        }
        for (Constructor<?> c : host.getDeclaredConstructors()) {
            if (fits(c.getParameterTypes(), args)) return (T) c.newInstance(args);
        }
        throw new NoSuchMethodException(host.getName() + " with " + args.length + " argument(s)");
    }

    /** Calls the named handler (private ones too) on a hosted or bare instance, as the transformed target would. */
    public static Object call(Object target, String handler, Object... args) throws ReflectiveOperationException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(handler) && fits(m.getParameterTypes(), args)) {
                    m.setAccessible(true);
                    return m.invoke(target, args);
                }
            }
        }
        throw new NoSuchMethodException(handler);
    }

    private static boolean fits(Class<?>[] params, Object[] args) {
        if (params.length != args.length) return false;
        for (int i = 0; i < args.length; i++) {
            Class<?> type = MethodType.methodType(params[i]).wrap().returnType();
            if (args[i] == null ? params[i].isPrimitive() : !type.isInstance(args[i])) return false;
        }
        return true;
    }

    private static Class<?> define(Class<?> subclass, Class<?> mixin) throws ReflectiveOperationException {
        ClassNode mix = read(Type.getInternalName(mixin), mixin.getClassLoader());
        Class<?> targetClass = subclass != null ? subclass : Class.forName(target(mix), false, mixin.getClassLoader());
        String target = Type.getInternalName(targetClass);
        String name = target + "$" + mixin.getSimpleName();
        ClassNode host = new ClassNode();
        host.visit(Opcodes.V21, Opcodes.ACC_PUBLIC | Opcodes.ACC_SUPER, name, null, target, mix.interfaces.toArray(String[]::new));
        for (FieldNode f : mix.fields) {
            if (!shadow(f.visibleAnnotations) && !shadow(f.invisibleAnnotations)) host.fields.add(f);
        }
        MethodNode mixinInit = null;
        for (MethodNode m : mix.methods) {
            if (m.name.equals("<init>")) {
                if (mixinInit == null) mixinInit = m;
            } else if ((m.access & Opcodes.ACC_ABSTRACT) == 0 && !shadow(m.visibleAnnotations) && !shadow(m.invisibleAnnotations)) {
                host.methods.add(m);
            }
        }
        // Each target constructor, then what the mixin's constructor does after its super call (its field initialisers).
        for (Constructor<?> c : targetClass.getDeclaredConstructors()) {
            if (Modifier.isPrivate(c.getModifiers())) continue;
            String desc = Type.getConstructorDescriptor(c);
            MethodNode init = new MethodNode(Opcodes.ACC_PUBLIC, "<init>", desc, null, null);
            init.visitVarInsn(Opcodes.ALOAD, 0);
            int slot = 1;
            for (Type t : Type.getArgumentTypes(desc)) {
                init.visitVarInsn(t.getOpcode(Opcodes.ILOAD), slot);
                slot += t.getSize();
            }
            init.visitMethodInsn(Opcodes.INVOKESPECIAL, target, "<init>", desc, false);
            init.instructions.add(afterSuperCall(mix, mixinInit));
            host.methods.add(init);
        }
        // The mixin's nested classes come along as nestmates of the host, as they would of the merged class.
        Map<String, String> names = new HashMap<>(Map.of(mix.name, name));
        for (String member : nonNull(mix.nestMembers)) names.put(member, name + member.substring(mix.name.length()));
        host.nestMembers = mix.nestMembers;
        host.innerClasses = mix.innerClasses;
        MethodHandles.Lookup lookup = MethodHandles.privateLookupIn(targetClass, MethodHandles.lookup());
        for (String member : nonNull(mix.nestMembers)) lookup.defineClass(bytes(read(member, mixin.getClassLoader()), names, name, target));
        return lookup.defineClass(bytes(host, names, name, target));
    }

    private static byte[] bytes(ClassNode node, Map<String, String> names, String name, String target) {
        ClassWriter out = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS) {
            @Override
            protected String getCommonSuperClass(String a, String b) {
                return super.getCommonSuperClass(a.equals(name) ? target : a, b.equals(name) ? target : b);
            }
        };
        node.accept(new ClassRemapper(out, new SimpleRemapper(names)));
        return out.toByteArray();
    }

    private static ClassNode read(String internalName, ClassLoader loader) throws ClassNotFoundException {
        ClassNode node = new ClassNode();
        try (InputStream in = loader.getResourceAsStream(internalName + ".class")) {
            new ClassReader(in).accept(node, 0);
        } catch (java.io.IOException | NullPointerException e) {
            throw new ClassNotFoundException(internalName, e);
        }
        return node;
    }

    private static String target(ClassNode mix) throws ClassNotFoundException {
        for (List<AnnotationNode> anns : List.of(nonNull(mix.invisibleAnnotations), nonNull(mix.visibleAnnotations))) {
            for (AnnotationNode a : anns) {
                if (!a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) continue;
                for (int i = 0; i < a.values.size(); i += 2) {
                    Object first = ((List<?>) a.values.get(i + 1)).get(0);
                    return first instanceof Type t ? t.getClassName() : first.toString();
                }
            }
        }
        throw new ClassNotFoundException("no @Mixin target on " + mix.name);
    }

    private static <E> List<E> nonNull(List<E> list) {
        return list == null ? List.of() : list;
    }

    private static boolean shadow(List<AnnotationNode> anns) {
        for (AnnotationNode a : nonNull(anns)) if (a.desc.equals("Lorg/spongepowered/asm/mixin/Shadow;")) return true;
        return false;
    }

    /** A copy of the mixin constructor's instructions after its own super call (a bare return where it has none). */
    private static InsnList afterSuperCall(ClassNode mix, MethodNode mixinInit) {
        InsnList copy = new InsnList();
        if (mixinInit == null) {
            copy.add(new org.objectweb.asm.tree.InsnNode(Opcodes.RETURN));
            return copy;
        }
        Map<LabelNode, LabelNode> labels = new HashMap<>();
        for (AbstractInsnNode insn : mixinInit.instructions) {
            if (insn instanceof LabelNode l) labels.put(l, new LabelNode());
        }
        boolean after = false;
        for (AbstractInsnNode insn : mixinInit.instructions) {
            if (after) copy.add(insn.clone(labels));
            else after = insn instanceof MethodInsnNode m && m.name.equals("<init>") && m.owner.equals(mix.superName);
        }
        return copy;
    }
}
