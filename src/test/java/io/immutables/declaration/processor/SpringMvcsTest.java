/*
 * Runs the Spring MVC templates over one contract and one declaration of another kind, with
 * sources.dir pointed at a temporary folder. It then checks that exactly one file,
 * com/example/mvc/Pets.java, was written and compares that file's full text.
 */
package io.immutables.declaration.processor;

import io.immutables.declaration.processor.Declaration.*;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class SpringMvcsTest {
  @Rule
  public final TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void writesOneInterfacePerContract() throws Exception {
    Map<String, Operation> operations = new LinkedHashMap<>();
    // The two-line comment becomes two doc lines, the Path and Query parameters get their own
    // annotations, and the two thrown types are joined by ", " in one throws clause.
    operations.put("get", new Operation("get", "GET", "/pets/{id}", "Finds a pet.\nBy id.",
        new Returns("com.example.Pet"),
        List.of(new Parameter("id", "long", Mapping.Path), new Parameter("full", "boolean", Mapping.Query)),
        List.of(new Thrown("java.io.IOException"), new Thrown("java.lang.Exception"))));
    // An empty comment leaves the doc block with only its bare " *" line, the None parameter gets
    // no annotation, and no thrown types means no throws clause.
    operations.put("add", new Operation("add", "POST", "/pets", "", new Returns("void"),
        List.of(new Parameter("pet", "com.example.Pet", Mapping.Body), new Parameter("trace", "String", Mapping.None)),
        List.of()));
    // This is not a Contract, and the single expected file shows that it yields no output.
    Declaration other = new Declaration() {};

    // Sources reads this property when it writes each file.
    System.setProperty("sources.dir", folder.getRoot().toString());
    try {
      SpringMvcs.TEMPLATES.supplier().get()
          .generate("com.example", List.of(new Contract("com.example", "Pets", operations), other));
    } finally {
      // Clearing it in finally means a failed generation does not leave later tests writing into
      // this folder.
      System.clearProperty("sources.dir");
    }

    Path root = folder.getRoot().toPath();
    try (var files = Files.walk(root)) {
      // Only regular files are compared, since Files.walk also lists the root and each directory.
      assertEquals(List.of(root.resolve("com/example/mvc/Pets.java")),
          files.filter(Files::isRegularFile).toList());
    }
    assertEquals("package com.example.mvc;\n\n"
        + "import org.springframework.web.bind.annotation.*;\n\n"
        + "@io.immutables.meta.NonnullByDefault\n"
        + "@RestController\n"
        + "public interface Pets extends com.example.Pets {\n\n"
        + "\t/**\n"
        + "\t * Finds a pet.\n"
        + "\t * By id.\n"
        + "\t */\n"
        + "\t@java.lang.Override\n"
        + "\t@ResponseBody\n"
        + "\t@GetMapping(\"/pets/{id}\")\n"
        + "\tcom.example.Pet get(\n"
        + "\t\t@PathVariable(\"id\") long id,\n"
        + "\t\t@RequestParam(\"full\") boolean full)\n"
        + "\t\tthrows java.io.IOException, java.lang.Exception;\n\n"
        + "\t/**\n"
        + "\t *\n"
        + "\t */\n"
        + "\t@java.lang.Override\n"
        + "\t@ResponseBody\n"
        + "\t@PostMapping(\"/pets\")\n"
        + "\tvoid add(\n"
        + "\t\t@RequestBody com.example.Pet pet,\n"
        + "\t\tString trace);\n"
        + "}\n",
        Files.readString(root.resolve("com/example/mvc/Pets.java")));
  }
}
