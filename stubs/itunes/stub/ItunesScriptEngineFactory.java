// Stand-in for the factory of Apple's AppleScript script engine: registered as "AppleScript" in
// META-INF/services/javax.script.ScriptEngineFactory, it makes the iTunes stand-in ItunesScriptEngine.
package itunes.stub;

import java.util.List;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineFactory;

public final class ItunesScriptEngineFactory implements ScriptEngineFactory {

    @Override
    public String getEngineName() {

        return "iTunes stand-in";
    }

    @Override
    public String getEngineVersion() {

        return "1";
    }

    @Override
    public List<String> getExtensions() {

        return List.of("scpt");
    }

    @Override
    public List<String> getMimeTypes() {

        return List.of();
    }

    @Override
    public List<String> getNames() {

        return List.of("AppleScript");
    }

    @Override
    public String getLanguageName() {

        return "AppleScript";
    }

    @Override
    public String getLanguageVersion() {

        return "2";
    }

    @Override
    public Object getParameter(final String key) {

        switch (key) {
            case ScriptEngine.ENGINE:
                return getEngineName();
            case ScriptEngine.ENGINE_VERSION:
                return getEngineVersion();
            case ScriptEngine.NAME:
                return getNames().get(0);
            case ScriptEngine.LANGUAGE:
                return getLanguageName();
            case ScriptEngine.LANGUAGE_VERSION:
                return getLanguageVersion();
            default:
                return null;
        }
    }

    /**
     * The ScriptEngineFactory contract has this method and the next two return script text, but
     * this stub throws UnsupportedOperationException for all three.
     */
    @Override
    public String getMethodCallSyntax(final String obj, final String m, final String... args) {

        throw new UnsupportedOperationException();
    }

    @Override
    public String getOutputStatement(final String toDisplay) {

        throw new UnsupportedOperationException();
    }

    @Override
    public String getProgram(final String... statements) {

        throw new UnsupportedOperationException();
    }

    @Override
    public ScriptEngine getScriptEngine() {

        return new ItunesScriptEngine(this);
    }
}
