// Stand-in for the game: runs the main entrypoints, then plays one player move and prints the velocity.
package launch;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class Game {
    public static void play(List<String> entrypoints, List<String> args) throws ReflectiveOperationException {
        for (String entrypoint : entrypoints) {
            ((ModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitialize();
        }
        // Only the first four arguments are parsed as numbers, and fewer than four makes the v[2]
        // or v[3] lookups below throw.
        double[] v = args.stream().limit(4).mapToDouble(Double::parseDouble).toArray();
        class_1657 player = new class_1657();
        player.onGround = !args.contains("air");
        player.method_18799(new class_243(v[0], 0.0, v[1]));
        if (args.size() > 4 && !args.get(4).equals("air")) {
            // As `/attribute <player> momentum_limit:max_momentum base set <v>` does
            player.method_5996(class_7923.field_41190.method_10223(new class_2960("momentum_limit", "max_momentum")))
                    .method_6192(Double.parseDouble(args.get(4)));
        }
        player.method_5724(1.0F, new class_243(v[2], 0.0, v[3]));
        System.out.println("velocity: x = " + player.method_18798().field_1352 + ", z = " + player.method_18798().field_1350);
    }
}
