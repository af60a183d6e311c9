/*
 * Generates Java source text for Spring MVC controller interfaces from a list of declarations.
 * `generate` walks the declarations and, for each contract, passes the output of
 * `contractInterface` to `sources`, keyed by the contract's module with a ".mvc" suffix and by its
 * name. `contractInterface` writes the package, imports and interface header, then calls
 * `operationMethod` for each operation, which calls `operationParameter` for each parameter. All
 * methods write into the one shared `out`, so the generated text follows call order.
 */
package io.immutables.declaration.processor;

import io.immutables.stencil.TemplateSupport;

import java.util.List;

public final class SpringMvcs_generator extends SpringMvcs {
  protected final TemplateSupport out = new TemplateSupport();

  @Override
  public void generate(
      List<Declaration> declarations) {
    out.dl();

    out.ln();
    out.$("	");
    {
      int _Contractcounter = 0;
      for (Declaration s : TemplateSupport.$for(declarations)) {
        // Only contract declarations produce a file; every other kind of declaration is skipped.
        if (s instanceof Declaration.Contract) {
          Declaration.Contract c = (Declaration.Contract) s;
          out.dl();
          _Contractcounter++;

          out.ln();
          out.$("		");

          var contractBlock = out.bl(() -> {
            out.ln();
            out.$(() -> contractInterface(c));
            out.ln();
            out.$("		");
          });

          // The ".mvc" suffix here must match the package line written by `contractInterface`, or
          // the generated file's package would not match where it is placed.
          out.$(() -> sources.inPackage(c.module(), ".mvc").name(c.name()).java(contractBlock));
          out.ln();
          out.$("	");
          out.dl();
        }
      }
    }

    out.ln();
    out.dl();
  }

  public void contractInterface(
      Declaration.Contract c) {
    out.dl();

    out.ln();
    out.$("package ");
    out.$(() -> c.module());
    out.$(".mvc");
    out.$(";");
    out.ln();
    out.ln();
    out.$("import org.springframework.web.bind.annotation.*;");
    out.ln();
    out.ln();
    out.$("@io.immutables.meta.NonnullByDefault");
    out.ln();
    out.$("@RestController");
    out.ln();
    // The interface reuses the contract's simple name and extends the original by qualified name.
    // For example, contract Orders in module com.shop yields com.shop.mvc.Orders extends
    // com.shop.Orders.
    out.$("public interface ");
    out.$(() -> c.name());
    out.$(" extends ");
    out.$(() -> c.module());
    out.$(".");
    out.$(() -> c.name());
    out.$(" {");
    out.ln();
    out.$("	");
    {
      int _operationcounter = 0;
      // One abstract method is emitted per value of the operations map, in that map's iteration
      // order.
      for (Declaration.Operation o : TemplateSupport.$for(c.operations().values())) {
        out.dl();
        _operationcounter++;

        out.ln();
        out.ln();
        out.$("	");
        out.$(() -> operationMethod(o));
        out.ln();
        out.$("	");
        out.dl();
      }
    }
    out.ln();
    out.$("}");
    out.ln();
    out.dl();
  }

  public void operationMethod(
      Declaration.Operation o) {
    out.dl();

    out.ln();
    out.$("/**");
    out.ln();
    out.$(" *");
    {
      int _linecounter = 0;
      // The first doc line is appended to the opening " *" line. Each later line starts a new " *"
      // line, so a comment with no lines still leaves one bare " *".
      for (var _line : TemplateSupport.$for(doclines(o.comment()))) {
        int _index__line = _linecounter++;
        if (_index__line > 0) {
          out.dl();
          out.ln();
          out.$(" *");
          out.dl();
        }
        out.$(_line);
      }
    }
    out.ln();
    out.$(" */");
    out.ln();
    out.$("@java.lang.Override");
    out.ln();
    out.$("@ResponseBody");
    out.ln();
    // The annotation name is `mapp`'s result followed by "Mapping", with `pathOf` supplying the
    // route. For example, a result of Get gives @GetMapping("…").
    out.$("@");
    out.$(() -> mapp(o.method()));
    out.$("Mapping(\"");
    out.$(() -> pathOf(o));
    out.$("\")");
    out.ln();
    out.$(() -> o.returns().type());
    out.$(" ");
    out.$(() -> o.name());
    out.$("(");
    out.ln();
    out.$("	");
    {
      int _parametercounter = 0;
      for (Declaration.Parameter p : TemplateSupport.$for(o.parameters())) {
        out.dl();
        int _parameterindex = _parametercounter++;
        // The index test guards the separator, so parameters are joined by a comma and a new
        // indented line rather than preceded by one.
        if (TemplateSupport.$if(_parameterindex)) {
          out.dl();
          out.$(",");
          out.ln();
          out.$("	");
          out.dl();
        }
        out.$(() -> operationParameter(p));
        out.dl();
      }
    }
    out.$(")");
    {
      // A throws clause is written only when the thrown list passes `$if`, with its types joined
      // by ", ".
      if (TemplateSupport.$if(o.thrown())) {
        out.dl();
        out.ln();
        out.$("	throws ");
        {
          int _thrownitemcounter = 0;
          for (Declaration.Thrown t : TemplateSupport.$for(o.thrown())) {
            out.dl();
            int _thrownitemindex = _thrownitemcounter++;
            if (TemplateSupport.$if(_thrownitemindex)) {
              out.dl();
              out.$(", ");
              out.dl();
            }
            out.$(() -> t.type());
            out.dl();
          }
        }
        out.dl();
      }
    }
    out.$(";");
    out.ln();
    out.dl();
  }

  public void operationParameter(
      Declaration.Parameter p) {
    out.dl();
    {
      // Path and Query bind by the parameter's own name, and Body gets a bare @RequestBody. Any
      // other mapping emits no annotation, so a Query parameter limit of type int becomes
      // @RequestParam("limit") int limit.
      switch (p.mapping()) {
        case Path:
          {
            out.dl();
            out.$("@PathVariable(\"");
            out.$(() -> p.name());
            out.$("\") ");
            out.dl();
          }
          break;
        case Query:
          {
            out.dl();
            out.$("@RequestParam(\"");
            out.$(() -> p.name());
            out.$("\") ");
            out.dl();
          }
          break;
        case Body:
          {
            out.dl();
            out.$("@RequestBody ");
            out.dl();
          }
          break;
        default:
          {
          }
          break;
      }
    }
    out.$(() -> p.type());
    out.$(" ");
    out.$(() -> p.name());
    out.dl();
  }
}
