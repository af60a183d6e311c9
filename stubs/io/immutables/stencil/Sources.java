package io.immutables.stencil;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the template runtime's source writer: writes each Java source under the folder
 * named by the system property {@code sources.dir}, or the working directory when that is unset.
 */
public final class Sources {
  private final String packageName;
  private final String name;

  public Sources() {
    this("", "");
  }

  private Sources(String packageName, String name) {
    this.packageName = packageName;
    this.name = name;
  }

  public Sources inPackage(String module, String suffix) {
    return new Sources(module + suffix, name);
  }

  public Sources name(String name) {
    return new Sources(packageName, name);
  }

  public void java(CharSequence content) {
    Path file = Path.of(System.getProperty("sources.dir", ""), packageName.split("\\."))
        .resolve(name + ".java");
    try {
      Files.createDirectories(file.getParent());
      Files.writeString(file, content);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
