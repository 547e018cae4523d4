/*
 * Stand-in for the Wonder class er.extensions.foundation.ERXProperties: a setting from the
 * framework's Properties resource, overridden by a system property of the same name.
 */
package er.extensions.foundation;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ERXProperties {
  private static Properties properties;

  public static synchronized String stringForKey(String key) {
    if (properties == null) {
      properties = new Properties();
      try (InputStream in = ERXProperties.class.getClassLoader().getResourceAsStream("Properties")) {
        if (in != null) {
          properties.load(in);
        }
      } catch (IOException e) {
        throw new IllegalStateException("Cannot read the Properties resource", e);
      }
    }
    return System.getProperty(key, properties.getProperty(key));
  }
}
