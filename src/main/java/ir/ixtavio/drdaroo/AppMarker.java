package ir.ixtavio.drdaroo;

public final class AppMarker {
}
