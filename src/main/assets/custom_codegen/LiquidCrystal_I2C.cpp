// Placeholder: the I2C LCD library (LiquidCrystal_I2C) can't be had from a package registry.
// Put the library's own LiquidCrystal_I2C.cpp here before building the sketch.
