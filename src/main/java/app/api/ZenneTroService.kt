package app.api

interface ZenneTroService
