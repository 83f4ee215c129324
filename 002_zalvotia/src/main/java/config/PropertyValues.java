package config;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Settings of the evaluation client, read from config.properties on the class path.
 */
public class PropertyValues {
    private final Properties properties = new Properties();

    public PropertyValues() {
        try (InputStream in = PropertyValues.class.getResourceAsStream("/config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Whether the business rules are checked.
     */
    public boolean checkRules() {
        return Boolean.parseBoolean(properties.getProperty("checkRules"));
    }
}
