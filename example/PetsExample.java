/*
 * Builds one contract with two operations, a GET with a path variable and a POST with a body. It
 * runs a fresh Spring MVC generator over that contract and prints the path of the interface the
 * generator writes.
 */
import io.immutables.declaration.processor.Declaration;
import io.immutables.declaration.processor.Declaration.*;
import io.immutables.declaration.processor.SpringMvcs;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Generates the Spring MVC interface of one contract and prints where it was written. */
public class PetsExample {
  public static void main(String[] args) {
    // A LinkedHashMap keeps insertion order, so "get" comes before "add" in the generated
    // interface.
    Map<String, Operation> operations = new LinkedHashMap<>();
    operations.put("get", new Operation("get", "GET", "/pets/{id}", "Finds a pet.",
        new Returns("com.example.Pet"), List.of(new Parameter("id", "long", Mapping.Path)), List.of()));
    operations.put("add", new Operation("add", "POST", "/pets", "Adds a pet.",
        new Returns("void"), List.of(new Parameter("pet", "com.example.Pet", Mapping.Body)), List.of()));
    List<Declaration> declarations = List.of(new Contract("com.example", "Pets", operations));

    SpringMvcs.TEMPLATES.supplier().get().generate("com.example", declarations);
    // The path is built the same way as the written file's: under sources.dir, or relative to the
    // working directory when that property is unset.
    System.out.println(Path.of(System.getProperty("sources.dir", ""), "com/example/mvc/Pets.java"));
  }
}
