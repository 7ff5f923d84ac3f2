// Stand-in for Mixin's runtime: weaves the client mixins of a config into their targets' class files, at build time.
package org.spongepowered.asm.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.*;

public final class MixinWeaver {
    private static final String CALLBACK_INFO = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";

    public static void main(String[] args) throws IOException {
        Path classes = Path.of(args[0]);
        JsonObject config = JsonParser.parseString(Files.readString(classes.resolve(args[1]))).getAsJsonObject();
        String pkg = config.get("package").getAsString().replace('.', '/');
        for (JsonElement mixin : config.getAsJsonArray("client")) {
            weave(classes, pkg + "/" + mixin.getAsString());
        }
    }

    private static void weave(Path classes, String mixinName) throws IOException {
        ClassReader mixinReader = new ClassReader(Files.readAllBytes(classes.resolve(mixinName + ".class")));
        ClassNode mixin = new ClassNode();
        mixinReader.accept(mixin, 0);
        String target = ((Type) ((List<?>) value(annotation(mixin.invisibleAnnotations, "Mixin"), "value")).get(0)).getInternalName();
        // The mixin's methods, lambdas included, with each reference to the mixin pointed at the target
        ClassNode remapped = new ClassNode();
        mixinReader.accept(new ClassRemapper(remapped, new SimpleRemapper(mixinName, target)), 0);
        Path targetFile = classes.resolve(target + ".class");
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(targetFile)).accept(node, 0);
        for (MethodNode method : remapped.methods) {
            if (method.name.equals("<init>")) continue;
            if (node.methods.stream().anyMatch(m -> m.name.equals(method.name) && m.desc.equals(method.desc))) return; // woven already
            node.methods.add(method);
            AnnotationNode inject = annotation(method.invisibleAnnotations, "injection/Inject");
            if (inject == null) continue;
            AnnotationNode at = (AnnotationNode) ((List<?>) value(inject, "at")).get(0);
            if (!"TAIL".equals(value(at, "value"))) throw new IllegalStateException("Only @At(\"TAIL\") is woven: " + method.name);
            for (MethodNode into : node.methods) {
                if (((List<?>) value(inject, "method")).contains(into.name)) injectAtTail(into, target, method);
            }
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        node.accept(writer);
        Files.write(targetFile, writer.toByteArray());
    }

    // Calls the handler with a new CallbackInfo just before the method's last return
    private static void injectAtTail(MethodNode into, String owner, MethodNode handler) {
        AbstractInsnNode ret = into.instructions.getLast();
        while (ret.getOpcode() != Opcodes.RETURN) ret = ret.getPrevious();
        InsnList call = new InsnList();
        call.add(new VarInsnNode(Opcodes.ALOAD, 0));
        call.add(new TypeInsnNode(Opcodes.NEW, CALLBACK_INFO));
        call.add(new InsnNode(Opcodes.DUP));
        // The CallbackInfo is built with no arguments, whereas Mixin passes the target method's
        // name and whether it is cancellable.
        call.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, CALLBACK_INFO, "<init>", "()V"));
        call.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, owner, handler.name, handler.desc));
        into.instructions.insertBefore(ret, call);
    }

    private static AnnotationNode annotation(List<AnnotationNode> annotations, String name) {
        for (AnnotationNode annotation : annotations != null ? annotations : List.<AnnotationNode>of()) {
            if (annotation.desc.equals("Lorg/spongepowered/asm/mixin/" + name + ";")) return annotation;
        }
        return null;
    }

    private static Object value(AnnotationNode annotation, String name) {
        for (int i = 0; i < annotation.values.size(); i += 2) {
            if (annotation.values.get(i).equals(name)) return annotation.values.get(i + 1);
        }
        return null;
    }
}
