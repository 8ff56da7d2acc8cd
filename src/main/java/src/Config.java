package src;

/**
 * Settings shared by the game objects.
 */
public final class Config
{
    public static int enemyCount;
}
