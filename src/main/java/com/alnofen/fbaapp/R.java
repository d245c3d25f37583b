package com.alnofen.fbaapp;

public final class R {
}
